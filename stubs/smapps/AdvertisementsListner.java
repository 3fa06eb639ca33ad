// Stand-in for the smapps ad SDK's listener: what its canvases implement.
package smapps;

public interface AdvertisementsListner
{

    void advertisementsCallBack(int code);

    void doRepaint();

}
