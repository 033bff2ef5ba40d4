package app.learn.viewmodel;

import com.evtano.learn.model.User;

import java.util.List;

/**
 * A concrete subclass keeps List<? extends User> readable at runtime despite erasure.
 */
public final class UserListType extends a8.a_2<List<? extends User>> {
}
