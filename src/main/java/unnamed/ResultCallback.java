/*
 * A callback that receives three strings in one onResult call.
 */
package unnamed;

public interface ResultCallback {
    void onResult(String k1, String k2, String k3);
}
