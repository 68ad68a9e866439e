/*
 * Holds seven int counters from a point-balance response and flattens them into a Parcel as seven
 * consecutive ints. The Parcel layout is balance, day, friends, bonusPoints, bonusDaysRemaining,
 * calls and lockScreen. The Parcel constructor reads in that order and writeToParcel writes in
 * that order, so a new field must go in the same spot in both. CREATOR turns a Parcel back into an
 * instance.
 */
package com.mirotec.network.response;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPointBalanceRespModel implements Parcelable {
    public final int balance;
    public final int day;
    public final int friends;
    public final int bonusPoints;
    public final int bonusDaysRemaining;
    public final int calls;
    public final int lockScreen;

    /**
     * Values are stored as given without range checks, so zero or negative counts pass through
     * unchanged.
     */
    public UserPointBalanceRespModel(int balance, int day, int friends, int bonusPoints, int bonusDaysRemaining, int calls, int lockScreen) {
        this.balance = balance;
        this.day = day;
        this.friends = friends;
        this.bonusPoints = bonusPoints;
        this.bonusDaysRemaining = bonusDaysRemaining;
        this.calls = calls;
        this.lockScreen = lockScreen;
    }

    public UserPointBalanceRespModel(Parcel in) {
        balance = in.readInt();
        day = in.readInt();
        friends = in.readInt();
        bonusPoints = in.readInt();
        bonusDaysRemaining = in.readInt();
        calls = in.readInt();
        lockScreen = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, a balance of 120 and a day of 3 are written as the first two ints, and the
        // reader assigns the first int to balance and the second to day.
        dest.writeInt(balance);
        dest.writeInt(day);
        dest.writeInt(friends);
        dest.writeInt(bonusPoints);
        dest.writeInt(bonusDaysRemaining);
        dest.writeInt(calls);
        dest.writeInt(lockScreen);
    }

    public static final Parcelable.Creator<UserPointBalanceRespModel> CREATOR = new Parcelable.Creator<UserPointBalanceRespModel>() {
        @Override
        public UserPointBalanceRespModel createFromParcel(Parcel in) {
            return new UserPointBalanceRespModel(in);
        }

        @Override
        public UserPointBalanceRespModel[] newArray(int size) {
            return new UserPointBalanceRespModel[size];
        }
    };
}
