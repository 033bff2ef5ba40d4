package app.learn.viewmodel;

import com.evtano.learn.model.User;

import java.util.List;

/**
 * Same type argument as UserListType, kept as its own separate class.
 */
public final class UserSearchListType extends a8.a_2<List<? extends User>> {
}
