package bindings

typealias RootBinding = androidx.viewbinding.ViewBinding
