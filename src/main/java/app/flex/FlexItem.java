/*
 * Exposes one flex item's sizes, size bounds, margins, order, grow, shrink, basis percent, self
 * alignment and wrap flag. Only height and min height are writable, and items are Parcelable.
 */
package app.flex;

import android.os.Parcelable;

/**
 * Layout attributes of an item placed in a flex container.
 */
public interface FlexItem extends Parcelable {

    int getAlignSelf();

    int getMinWidth();

    boolean isWrapBefore();

    int getMinHeight();

    int getMaxWidth();

    int getMaxHeight();

    int getOrder();

    int getWidth();

    float getFlexBasisPercent();

    int getHeight();

    int getMarginTop();

    void setHeight(int height);

    int getMarginRight();

    int getMarginBottom();

    int getMarginLeft();

    void setMinHeight(int minHeight);

    float getFlexGrow();

    float getFlexShrink();
}
