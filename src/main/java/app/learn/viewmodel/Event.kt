package app.learn.viewmodel

/** The one-shot wrapper under the name the view models use. */
typealias Event<T> = SingleEvent<T>
