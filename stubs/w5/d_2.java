// Stand-in for the video cache proxy's LruDiskUsage under its hidden (R8) name: touching a cache
// file (a_2, run on the executor a) marks it as just used, then the least recently used files of
// its folder are deleted until the folder is accepted by the subclass's limit.
package w5;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class d_2 {
    public final ExecutorService a = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "video-cache-lru");
        thread.setDaemon(true);
        return thread;
    });

    protected abstract boolean accept(long totalSize, int count);

    public class a_2 implements Callable<Void> {
        private final File file;

        public a_2(File file) {
            this.file = file;
        }

        @Override
        public Void call() {
            if (file.exists()) file.setLastModified(System.currentTimeMillis());
            trim(file.getParentFile());
            return null;
        }
    }

    private void trim(File folder) {
        File[] files = folder != null ? folder.listFiles(File::isFile) : null;
        if (files == null) return;
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) total += f.length();
        int count = files.length;
        for (File f : files) {
            if (accept(total, count)) break;
            long length = f.length();
            if (f.delete()) {
                total -= length;
                count--;
            }
        }
    }
}
