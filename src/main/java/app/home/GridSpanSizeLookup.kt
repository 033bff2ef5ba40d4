/*
 * Every position takes one span whenever spanCount is at least 1; for example, with 3 columns
 * three tasks fill a row.
 */
package app.home

import androidx.recyclerview.widget.GridLayoutManager

/** Spans of Home's task grid on tablets: each task takes one of the layout's columns. */
class GridSpanSizeLookup(private val layoutManager: GridLayoutManager) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = minOf(1, layoutManager.spanCount)
}
