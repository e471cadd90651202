/*
 * Maps a classId fixed at construction to one NavController action, which runs each time the
 * callback is invoked with no arguments. Twelve paths pop the back stack: ids 0, 2, 7, 8, 9, 17,
 * 18, 19, 25, 26 and 27, plus the default for every other id. Ids 3, 6 and 21 to 24 navigate with
 * a NavigateAction as the second argument. The remaining ids each open one fixed route. Callers
 * pick the id, as AccountScreenLambda does with ids 19 to 22.
 */
package app.di;

import com.quaneno.app.MainActivity;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class NavigationCallback implements Function0 {
    /**
     * The field is final, so each instance always performs the same action. Any value outside 0 to
     * 28, including negative values, falls to the default pop.
     */
    public final int classId;
    public final NavController navigator;

    public NavigationCallback(NavController navigator, int classId) {
        this.classId = classId;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0: {
                int stability = MainActivity.STABILITY;
                // popBackStack returns a boolean that is dropped here, so a call with nothing left
                // to pop has no outcome seen by this class.
                this.navigator.popBackStack();
                return unit;
            }
            case 1: {
                int stability = MainActivity.STABILITY;
                this.navigator.navigate("progress_info");
                return unit;
            }
            case 2: {
                int stability = MainActivity.STABILITY;
                this.navigator.popBackStack();
                return unit;
            }
            case 3: {
                int stability = MainActivity.STABILITY;
                // Opens books with a NavigateAction built with id 13 as the options argument; id
                // 23 does the same with id 2.
                this.navigator.navigate("books", new NavigateAction(this.navigator, 13));
                return unit;
            }
            case 4: {
                int stability = MainActivity.STABILITY;
                this.navigator.navigate("register");
                return unit;
            }
            case 5: {
                int stability = MainActivity.STABILITY;
                this.navigator.navigate("forgotPassword");
                return unit;
            }
            case 6: {
                int stability = MainActivity.STABILITY;
                // Ids 6, 21, 22 and 24 all open login but pass NavigateAction ids 0, 4, 3 and 1,
                // so they differ only in that argument.
                this.navigator.navigate("login", new NavigateAction(this.navigator, 0));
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
                this.navigator.popBackStack();
                return unit;
            }
            case 10: {
                int stability = MainActivity.STABILITY;
                // Ids 10 to 15 open account, recentChat, howToUse, referral, contactUs and
                // teacherPicker. DrawerActionCallback reaches the same routes with ids 1 to 6, in
                // a different order.
                this.navigator.navigate("account");
                return unit;
            }
            case 11: {
                int stability = MainActivity.STABILITY;
                this.navigator.navigate("recentChat");
                return unit;
            }
            case 12: {
                int stability = MainActivity.STABILITY;
                this.navigator.navigate("howToUse");
                return unit;
            }
            case 13: {
                int stability = MainActivity.STABILITY;
                this.navigator.navigate("referral");
                return unit;
            }
            case 14: {
                int stability = MainActivity.STABILITY;
                this.navigator.navigate("contactUs");
                return unit;
            }
            case 15: {
                int stability = MainActivity.STABILITY;
                this.navigator.navigate("teacherPicker");
                return unit;
            }
            case 16: {
                int stability = MainActivity.STABILITY;
                this.navigator.navigate("modeInfo");
                return unit;
            }
            case 17: {
                int stability = MainActivity.STABILITY;
                this.navigator.popBackStack();
                return unit;
            }
            case 18: {
                int stability = MainActivity.STABILITY;
                this.navigator.popBackStack();
                return unit;
            }
            case 19: {
                int stability = MainActivity.STABILITY;
                this.navigator.popBackStack();
                return unit;
            }
            case 20: {
                int stability = MainActivity.STABILITY;
                // Id 20 is the credit-plans action that AccountScreenLambda obtains; its back,
                // login and second login actions are ids 19, 21 and 22.
                this.navigator.navigate("creditPlans");
                return unit;
            }
            case 21: {
                int stability = MainActivity.STABILITY;
                this.navigator.navigate("login", new NavigateAction(this.navigator, 4));
                return unit;
            }
            case 22: {
                int stability = MainActivity.STABILITY;
                this.navigator.navigate("login", new NavigateAction(this.navigator, 3));
                return unit;
            }
            case 23: {
                int stability = MainActivity.STABILITY;
                this.navigator.navigate("books", new NavigateAction(this.navigator, 2));
                return unit;
            }
            case 24: {
                int stability = MainActivity.STABILITY;
                this.navigator.navigate("login", new NavigateAction(this.navigator, 1));
                return unit;
            }
            case 25: {
                int stability = MainActivity.STABILITY;
                this.navigator.popBackStack();
                return unit;
            }
            case 26: {
                int stability = MainActivity.STABILITY;
                this.navigator.popBackStack();
                return unit;
            }
            case 27: {
                int stability = MainActivity.STABILITY;
                this.navigator.popBackStack();
                return unit;
            }
            case 28: {
                int stability = MainActivity.STABILITY;
                // Id 28 is the last explicit case. The ids are plain ints stored by callers, so
                // renumbering the cases changes what every stored id does.
                this.navigator.navigate("verifyEmailCode");
                return unit;
            }
            default: {
                int stability = MainActivity.STABILITY;
                // This covers every id above 28 or below 0, so an unexpected id still pops the
                // back stack rather than doing nothing.
                this.navigator.popBackStack();
                return unit;
            }
        }
    }
}
