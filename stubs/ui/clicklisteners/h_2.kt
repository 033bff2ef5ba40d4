// Stand-in: BRVAH's BaseProviderMultiAdapter under a hidden name the code gives it in this package.
package ui.clicklisteners

typealias h_2<T> = com.chad.library.adapter.base.BaseProviderMultiAdapter<T>
