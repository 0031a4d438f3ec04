package state

/** The focus state that a row's focusable cards share. */
class FocusedCardState
