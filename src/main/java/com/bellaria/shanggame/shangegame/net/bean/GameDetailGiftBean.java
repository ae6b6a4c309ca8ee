package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Gift of a game. status 1 means it can still be taken; once taken, novice holds the code.
 * novice_num is the share left, in percent.
 */
public class GameDetailGiftBean {

    private String id;
    private String giftbag_id;
    private String giftbag_name;
    private String desribe;
    private String start_time;
    private String end_time;
    /**
     * A percentage from 0 to 100, held as an int, unlike the text fields beside it.
     */
    private int novice_num;
    private int status;
    private String novice;

    public String getId() {
        return id;
    }

    public String getGiftbag_id() {
        return giftbag_id;
    }

    public String getGiftbag_name() {
        return giftbag_name;
    }

    public String getDesribe() {
        return desribe;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getNovice_num() {
        return novice_num;
    }

    public int getStatus() {
        return status;
    }

    /**
     * With setNovice, this marks a gift as taken and shows its code in place.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getNovice() {
        return novice;
    }

    public void setNovice(String novice) {
        this.novice = novice;
    }
}
