/*
 * Gson TypeToken for List<? extends User>, the same type UserPageListType and UserSearchListType
 * carry.
 */
package app.learn.viewmodel;

import com.evtano.learn.model.User;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public final class UserListType extends TypeToken<List<? extends User>> {
}
