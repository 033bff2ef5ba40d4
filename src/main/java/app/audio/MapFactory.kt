/*
 * Supplier that returns a new, empty HashMap of strings on each call.
 */
package app.audio

class MapFactory : () -> HashMap<String, String> {

    override operator fun invoke(): HashMap<String, String> {
        return HashMap()
    }
}
