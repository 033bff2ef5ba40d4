// Stand-in for the video cache proxy's Config under its hidden (R8) name: cache folder (a),
// file-name generator (b), disk usage (c), source info storage (d) and header injector (e).
package v5;

import java.io.File;

public final class c_2 {
    public final File a;
    public final com.google.gson.internal.d_2 b;
    public final w5.d_2 c;
    public final y5.a_2 d;
    public final o1.k_2 e;

    public c_2(File cacheRoot, com.google.gson.internal.d_2 fileNameGenerator, w5.d_2 diskUsage,
               y5.a_2 sourceInfoStorage, o1.k_2 headerInjector) {
        this.a = cacheRoot;
        this.b = fileNameGenerator;
        this.c = diskUsage;
        this.d = sourceInfoStorage;
        this.e = headerInjector;
    }
}
