/*
 * typeName is the name EditorViewModel.createPart passes to the package's createPart.
 */
package com.evtatec.iink.module.domain

/** The kinds of content part an editor writes into, by the engine's part type names. */
enum class PartType(val typeName: String) {
    Drawing("Drawing"),
    Math("Math"),
}
