/*
 * Creates ExamViewModel, which takes no dependencies. create() returns one shared factory, and
 * both get() and newInstance() construct a new view model on each call.
 */
package com.quaneno.app.ui.viewmodels;

public final class ExamViewModel_Factory implements javax.inject.Provider {
  @Override
  public ExamViewModel get() {
    return newInstance();
  }

  public static ExamViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExamViewModel newInstance() {
    return new ExamViewModel();
  }

  public static final class InstanceHolder {
    static final ExamViewModel_Factory INSTANCE = new ExamViewModel_Factory();

    private InstanceHolder() {}
  }
}
