// Stand-in for the Tapsell SDK's show options.
package ir.tapsell.sdk;

public class TapsellShowOptions {
    boolean backDisabled;

    public void setBackDisabled(boolean backDisabled) {
        this.backDisabled = backDisabled;
    }
}
