/*
 * Abstract data binding that holds one Book in mBook; subclasses implement setBook to store it and
 * update their views, and getBook returns the stored value.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.Book;

public abstract class BookBinding extends ViewDataBinding  {
    protected Book mBook;
    public BookBinding(View root, Object bindingComponent) {
        super(root, 0, bindingComponent);
    }

    public abstract void setBook(Book book);

    public Book getBook() {
        return mBook;
    }
}
