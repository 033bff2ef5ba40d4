/*
 * Gson-mapped node of a subject outline tree, where each node may hold child nodes plus optional
 * lists of skills, videos, courses and repeats, along with progress counters. The list-check
 * helpers and isLeaf treat a null list the same as an empty one. findNode walks the tree from this
 * node to locate any descendant by id. Only subjectId is mutable.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Outline(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("is_root")
    val isRoot: Boolean,
    @SerializedName("subject_id")
    var subjectId: Long,
    @SerializedName("priority")
    val priority: Int,
    @SerializedName("description")
    val description: String,
    @SerializedName("children")
    val children: List<Outline>?,
    @SerializedName("skills")
    val skills: List<Skill>?,
    @SerializedName("videos")
    val videos: List<Video>?,
    @SerializedName("courses")
    val courses: List<Course>?,
    @SerializedName("repeats")
    val repeats: List<Repeat>?,
    @SerializedName("percent")
    val percent: Int,
    @SerializedName("is_finish")
    val isFinish: Boolean,
    @SerializedName("learned_count")
    val learnedCount: Int,
    @SerializedName("review_count")
    val reviewCount: Int,
    @SerializedName("reviewed_count")
    val reviewedCount: Int,
    @SerializedName("total_count")
    val totalCount: Int
) : Serializable {
    /**
     * Both null and empty children count as a leaf, since Gson leaves a list null when its key is
     * absent from the JSON.
     */
    val isLeaf: Boolean
        get() = children == null || children.isEmpty()

    fun hasSkill(): Boolean = skills != null && skills.isNotEmpty()

    fun hasRepeat(): Boolean = repeats != null && repeats.isNotEmpty()

    fun hasVideo(): Boolean = videos != null && videos.isNotEmpty()

    // Depth-first search for the node with the given id in this subtree.
    fun findNode(nodeId: Long): Outline? {
        // Pre-order search: this node is tested before its children, so with duplicate ids the
        // first match in pre-order wins.
        if (nodeId == id) {
            return this
        }
        if (children != null) {
            val ch: List<Outline> = children
            var i = 0
            val size = ch.size
            // The first non-null result from a child's subtree ends the search, e.g. looking for 7
            // under root 1 with children 2 (which holds 7) and 3 returns from child 2 without
            // visiting 3.
            while (i < size) {
                val node = ch[i].findNode(nodeId)
                if (node != null) {
                    return node
                }
                i++
            }
        }
        // Reached on a leaf, or when no node in this subtree has the id.
        return null
    }
}
