package androidx.leanback.widget

typealias d0_2 = ItemBridgeAdapter
