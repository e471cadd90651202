/*
 * Maps a classId fixed at construction to one NavController action, which runs on each invoke. Ids
 * 0, 7, 8 and 10 pop the back stack, id 9 opens login with a NavigateAction, and the other ids
 * each open one fixed route. Any id outside 0 to 11 matches no case and returns Unit without
 * navigating.
 */
package app.di;


import com.quaneno.app.MainActivity;

import androidx.navigation.NavController;


import kotlin.jvm.functions.Function0;

import kotlin.Unit;


/**
 * classId 0 to 11 navigate. The two cases R8 merged in beside them (the back-press flag and a
 * NavInflater) are the Navigation library's own code, which the library's artifact runs.
 */
public final class DrawerActionCallback implements Function0 {
    /**
     * The field is final, so an instance performs the same action on every call.
     */
    public final int classId;
    public final NavController navigator;

    public DrawerActionCallback(NavController navigator, int classId) {
        this.classId = classId;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0: {
                int stability = MainActivity.STABILITY;
                // The boolean from popBackStack is discarded, so a call with nothing to pop ends
                // without any effect seen here.
                this.navigator.popBackStack();
                return unit;
            }
            case 1: {
                int stability = MainActivity.STABILITY;
                this.navigator.navigate("account");
                return unit;
            }
            case 2: {
                int stability = MainActivity.STABILITY;
                this.navigator.navigate("recentChat");
                return unit;
            }
            case 3: {
                int stability = MainActivity.STABILITY;
                this.navigator.navigate("teacherPicker");
                return unit;
            }
            case 4: {
                int stability = MainActivity.STABILITY;
                this.navigator.navigate("howToUse");
                return unit;
            }
            case 5: {
                int stability = MainActivity.STABILITY;
                this.navigator.navigate("referral");
                return unit;
            }
            case 6: {
                int stability = MainActivity.STABILITY;
                this.navigator.navigate("contactUs");
                return unit;
            }
            case 7: {
                int stability = MainActivity.STABILITY;
                this.navigator.popBackStack();
                return unit;
            }
            case 8: {
                int stability = MainActivity.STABILITY;
                this.navigator.popBackStack();
                return unit;
            }
            case 9: {
                int stability = MainActivity.STABILITY;
                // A NavigateAction with id 5, built on the same navigator, is passed as the
                // options argument of this navigate call.
                this.navigator.navigate("login", new NavigateAction(this.navigator, 5));
                return unit;
            }
            case 10: {
                int stability = MainActivity.STABILITY;
                this.navigator.popBackStack();
                return unit;
            }
            case 11: {
                int stability = MainActivity.STABILITY;
                this.navigator.navigate("resetPasswordCode");
                return unit;
            }
        }
        // This line is reached only for ids without a case, and those navigate nowhere;
        // NavigationCallback instead pops the back stack on unmatched ids.
        return unit;
    }
}
