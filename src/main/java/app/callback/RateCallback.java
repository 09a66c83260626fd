/*
 * Lets a rate prompt report whether the user rated or canceled.
 */
package app.callback;

public interface RateCallback {
    void onRated();

    void onCanceled();
}
