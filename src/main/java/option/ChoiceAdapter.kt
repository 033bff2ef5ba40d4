/*
 * Adds to a RecyclerView adapter the one call that choice cards need: mapping a position to a
 * selection.
 */
package option

import androidx.recyclerview.widget.RecyclerView

/** A choice card's options: selecting the option at a position gives the selection it makes. */
abstract class ChoiceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun selectAt(position: Int): Any?
}
