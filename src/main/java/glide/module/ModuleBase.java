/*
 * Module base with empty registerComponents and apply; isNotSvgModule is false only for SvgModule
 * instances, subclasses included.
 */
package glide.module;

import com.bumptech.glide.svg.SvgModule;

public abstract class ModuleBase extends RegisterableModule implements LegacyModule {
    @Override public void apply() {
    }

    public boolean isNotSvgModule() {
        return !(this instanceof SvgModule);
    }
}
