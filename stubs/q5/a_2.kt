// Stand-in: BRVAH's MultiItemEntity under its hidden (R8) name.
package q5

typealias a_2 = com.chad.library.adapter.base.entity.MultiItemEntity
