/*
 * Creates a GlideModule from a class name by reflection: Class.forName finds the class, its
 * declared no-argument constructor builds it, and the result must be a GlideModule. A missing
 * class raises IllegalArgumentException; instantiation failures go to failInstantiation, which
 * always throws a RuntimeException naming the class with the cause attached.
 */
package glide.module;

import java.lang.reflect.InvocationTargetException;
import com.bumptech.glide.module.GlideModule;

@Deprecated
public final class ModuleLoader {

    public static GlideModule loadModule(String className) {
        Object module;
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }

        try {
            // A private constructor, an abstract class or a constructor that throws each ends in
            // failInstantiation.
            module = clazz.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            failInstantiation(clazz, e);
            return null;
        } catch (IllegalAccessException e) {
            failInstantiation(clazz, e);
            return null;
        } catch (NoSuchMethodException e) {
            failInstantiation(clazz, e);
            return null;
        } catch (InvocationTargetException e) {
            failInstantiation(clazz, e);
            return null;
        }

        // An object that does not implement GlideModule raises RuntimeException quoting its
        // toString.
        if (!(module instanceof GlideModule)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
        }
        return (GlideModule) module;
    }

    public static void failInstantiation(Class<?> clazz, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
    }
}
