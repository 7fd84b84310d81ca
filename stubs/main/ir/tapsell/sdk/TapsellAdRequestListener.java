// Stand-in for the Tapsell SDK's ad request listener.
package ir.tapsell.sdk;

public interface TapsellAdRequestListener {
    void onAdAvailable(TapsellAd ad);

    void onError(String error);

    void onNoAdAvailable();

    void onNoNetwork();

    void onExpiring(TapsellAd ad);
}
