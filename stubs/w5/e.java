// Stand-in for the video cache proxy's TotalSizeLruDiskUsage under its hidden (R8) name: the
// cache folder may hold up to the given number of bytes.
package w5;

public class e extends d_2 {
    private final long maxSize;

    public e(long maxSize) {
        if (maxSize <= 0) throw new IllegalArgumentException("Max size must be positive");
        this.maxSize = maxSize;
    }

    @Override
    protected boolean accept(long totalSize, int count) {
        return totalSize <= maxSize;
    }
}
