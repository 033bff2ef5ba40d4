/*
 * Abstract RxJava Observable that is also an Observer; subclasses implement dispatch toward a
 * given Observer.
 */
package app.core;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public abstract class BaseDispatcher extends Observable implements Observer {

    public abstract void dispatch(Observer observer);
}
