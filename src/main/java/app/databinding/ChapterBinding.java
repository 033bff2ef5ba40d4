/*
 * Abstract view binding that exposes five LinearLayout rows (body, footer, header, left and right)
 * handed in by a subclass. It also keeps a LoadResult chapter and a title string behind abstract
 * setters that subclasses implement, while the getters only return the stored fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import app.conversation.LoadResult;

public abstract class ChapterBinding extends androidx.databinding.ViewDataBinding {
    public final LinearLayout bodyRow;
    public final LinearLayout footerRow;
    public final LinearLayout headerRow;
    public final LinearLayout leftRow;
    public final LinearLayout rightRow;
    
    /**
     * Holds the chapter last stored by a subclass setter, and getChapter returns it as is; it
     * stays null until some subclass assigns it.
     */
    protected LoadResult mChapter;
    
    protected String mTitleText;
    
    /**
     * The arguments arrive as component then root, but the superclass takes root first, so the two
     * are swapped in the super call.
     */
    public ChapterBinding(Object bindingComponent, View root, LinearLayout body, LinearLayout footer, LinearLayout header, LinearLayout left, LinearLayout right) {
        super(root, 0, bindingComponent);
        this.bodyRow = body;
        this.footerRow = footer;
        this.headerRow = header;
        this.leftRow = left;
        this.rightRow = right;
    }
    
    public abstract void setChapter(LoadResult chapter);
    
    public abstract void setTitleText(String titleText);

    public LoadResult getChapter() {
        return mChapter;
    }

    public String getTitleText() {
        return mTitleText;
    }
}
