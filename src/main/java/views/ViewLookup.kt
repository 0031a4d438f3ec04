package views

typealias ViewLookup = androidx.viewbinding.ViewBindings
