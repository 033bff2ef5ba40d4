// Stand-in for BRVAH's entity.MultiItemEntity: an item of a multi-type list names its view type.
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
