/*
 * Binds a UserSubject onto a card with two text views: the subject's name and the knowledge limit.
 * setUserSubject sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings
 * clears the mask under the lock and rewrites both texts whenever either bit was set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import adapters.TextBindingAdapter;

import com.evtano.learn.model.BasicModel;
import com.evtano.learn.model.UserSubject;

public final class UserSubjectBinding2 extends UserSubjectBinding {

    public long mDirtyFlags = -1L;
    public final TextView mSubjectNameView;
    public final TextView mKnowledgeLimitView;

    public UserSubjectBinding2(View view, DataBindingComponent bindingComponent) {
        // With no include or id tables, mapBindings fills only the three tagged slots: the card
        // root and the two text views.
        this(view, bindingComponent, mapBindings(bindingComponent, view, 3, null, null));
    }

    private UserSubjectBinding2(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(view, bindingComponent);
        ((CardView) bindings[0]).setTag(null);
        this.mSubjectNameView = (TextView) bindings[1];
        this.mSubjectNameView.setTag(null);
        this.mKnowledgeLimitView = (TextView) bindings[2];
        this.mKnowledgeLimitView.setTag(null);
        view.setTag(com.evtano.learn.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial -1 mask, leaving only the full-invalidation bit for the
                // first pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setUserSubject(UserSubject userSubject) {
        this.mUserSubject = userSubject;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserSubject userSubject = this.mUserSubject;
        String userSubjectSubjectName = null;
        long subjectFlags = dirtyFlags & 0x3L;
        String userSubjectKnowledgeLimitToString;

        if (subjectFlags != 0) {
            BasicModel userSubjectSubject;
            Integer userSubjectKnowledgeLimit;
            if (userSubject != null) {
                userSubjectSubject = userSubject.getSubject();
                userSubjectKnowledgeLimit = userSubject.getKnowledgeLimit();
            } else {
                userSubjectSubject = null;
                userSubjectKnowledgeLimit = null;
            }
            // A null user subject, or a null subject, leaves the name null.
            if (userSubjectSubject != null) {
                userSubjectSubjectName = userSubjectSubject.getName();
            }
            // Concatenation turns a null limit into the text "null"; for example, a limit of 20
            // becomes "20".
            userSubjectKnowledgeLimitToString = "" + userSubjectKnowledgeLimit;
        } else {
            userSubjectKnowledgeLimitToString = null;
        }

        // Nothing is written on a pass whose mask had neither bit set.
        if (subjectFlags != 0) {
            TextBindingAdapter.setText(this.mSubjectNameView, userSubjectSubjectName);
            TextBindingAdapter.setText(this.mKnowledgeLimitView, userSubjectKnowledgeLimitToString);
        }
    }

}
