// Stand-in: BRVAH's MultiItemEntity under another name the code gives it.
package adapter

typealias ItemTypeProvider = com.chad.library.adapter.base.entity.MultiItemEntity
