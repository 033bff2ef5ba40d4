/*
 * Gson TypeToken for List<? extends User>, the same type as UserListType.
 */
package app.learn.viewmodel;

import com.evtano.learn.model.User;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public final class UserPageListType extends TypeToken<List<? extends User>> {
}
