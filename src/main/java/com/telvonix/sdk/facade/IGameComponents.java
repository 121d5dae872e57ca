package com.telvonix.sdk.facade;

/**
 * Game operations platform facade (type 17): web pages, announcements, mails, customer service. No
 * plug-in of this kind ships with this product.
 */
public interface IGameComponents extends IFacade {

    /**
     * Every method is void, so results must come back by some other path.
     */
    void showWeb(String url);

    void getWebUrls(String request);

    void getAnnounceList(String request);

    void getMailsBriefInfo(long type);

    void getMailsDetailInfo(String request);

    void getCustomerServiceConfig();

    void onPushMsgRead(int type);
}
