/*
 * Supplies the four-argument body for the account destination: it checks its inputs, obtains five
 * callbacks through the composer and passes them to AccountScreen. Each callback comes from a
 * check, read and store block on the ComposerImpl. A stored instance is reused unless the h check
 * on its captured navigator or activity returns true, or the slot still holds the c1.l_2.a value.
 * Four callbacks wrap the NavController through NavigationCallback, and the fifth wraps the
 * MainActivity through ActivityCallback.
 */
package app.di;

import app.factory.ActivityCallback;

import c1.Composer;
import c1.ComposerImpl;

import com.quaneno.app.MainActivity;
import com.quaneno.app.ui.screens.AccountScreenKt;

import j5.NavBackStackEntry;
import j5.NavController;

import ka.Function0;
import ka.Function1;
import ka.Function4;

import w9.Unit;

public final class AccountScreenLambda implements Function4 {
    public final NavController navigator;
    public final MainActivity activity;

    public AccountScreenLambda(NavController navigator, MainActivity activity) {
        this.navigator = navigator;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        p.q_2 animatedScope = (p.q_2) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ((Integer) obj4).getClass();
        final int stability = MainActivity.STABILITY;
        animatedScope.getClass();
        backStackEntry.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        NavController navigator = this.navigator;
        boolean backInvalid = composerImpl.h(navigator);
        Object rememberedBack = composerImpl.M();
        c1.f_2 empty = c1.l_2.a;
        // A new NavigationCallback with id 19, which pops the back stack, is built and handed to
        // h0 only when the check returned true or the slot held the c1.l_2.a value; otherwise the
        // earlier instance is reused.
        if (backInvalid || rememberedBack == empty) {
            rememberedBack = new NavigationCallback(navigator, 19);
            composerImpl.h0(rememberedBack);
        }
        Function0 onBack = (Function0) rememberedBack;
        MainActivity activity = this.activity;
        boolean activityInvalid = composerImpl.h(activity);
        Object rememberedActivityAction = composerImpl.M();
        if (activityInvalid || rememberedActivityAction == empty) {
            rememberedActivityAction = new ActivityCallback(activity, 19);
            composerImpl.h0(rememberedActivityAction);
        }
        Function1 activityAction = (Function1) rememberedActivityAction;
        // The next three blocks repeat that pattern with ids 20, 21 and 22, which open
        // creditPlans, open login with NavigateAction 4, and open login with NavigateAction 3.
        boolean creditPlansInvalid = composerImpl.h(navigator);
        Object rememberedCreditPlans = composerImpl.M();
        if (creditPlansInvalid || rememberedCreditPlans == empty) {
            rememberedCreditPlans = new NavigationCallback(navigator, 20);
            composerImpl.h0(rememberedCreditPlans);
        }
        Function0 onCreditPlans = (Function0) rememberedCreditPlans;
        boolean loginInvalid = composerImpl.h(navigator);
        Object rememberedLogin = composerImpl.M();
        if (loginInvalid || rememberedLogin == empty) {
            rememberedLogin = new NavigationCallback(navigator, 21);
            composerImpl.h0(rememberedLogin);
        }
        Function0 onLogin = (Function0) rememberedLogin;
        boolean otherLoginInvalid = composerImpl.h(navigator);
        Object rememberedOtherLogin = composerImpl.M();
        if (otherLoginInvalid || rememberedOtherLogin == empty) {
            rememberedOtherLogin = new NavigationCallback(navigator, 22);
            composerImpl.h0(rememberedOtherLogin);
        }
        // The arguments follow the blocks above: pop, activity action, creditPlans, login via
        // NavigateAction 4, then login via NavigateAction 3, followed by null, the composer, 0 and
        // 32.
        AccountScreenKt.AccountScreen(onBack, activityAction, onCreditPlans, onLogin, (Function0) rememberedOtherLogin, null, composerImpl, 0, 32);
        return Unit.a;
    }
}
