/*
 * Subtracts the birth year from the current year, then takes one off if this year's birthday is
 * still ahead.
 */
package unnamed;

import java.util.Calendar;

/**
 * Full years of a person born on the given day (month 1-12), as of today.
 */
public final class AgeCalculator {
    private AgeCalculator() {
    }

    public static int calculateAge(int year, int month, int day) {
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - year;
        // Calendar months start at 0, hence the +1 to match the 1-12 argument.
        int thisMonth = today.get(Calendar.MONTH) + 1;
        // Example: a year difference of 24, same month, today's day 10 before birth day 15, gives
        // 23.
        if (thisMonth < month || (thisMonth == month && today.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return age;
    }
}
