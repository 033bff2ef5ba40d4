// Stand-in: BRVAH's MultiItemEntity under another name the code gives it.
package q5

typealias ItemTypeProvider = com.chad.library.adapter.base.entity.MultiItemEntity
