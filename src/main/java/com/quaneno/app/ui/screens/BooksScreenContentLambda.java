/*
 * Holds every input of the books screen and, when its three-argument b method runs, forwards them
 * to one of two rendering functions in BooksScreenKt. The constructor captures fifteen values, and
 * kind, fixed at construction, picks the target. Kind 0 calls renderBooksScreen with the scope
 * cast to y.x0_2, and any other value calls renderBooksScreenRecomposed with the scope cast to
 * y.r_2. Both targets get the same captured fields in the same order, followed by the scope, the
 * composer and the unboxed change flags.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.data.ConfigResponse;
import com.quaneno.app.ui.viewmodels.BooksViewModel;

import java.util.List;

public final class BooksScreenContentLambda implements ka.q_2 {
   public final List books;
   public final BooksViewModel viewModel;
   public final List filters;
   public final c1.t2 slot1;
   public final c1.t2 slot2;
   public final c1.t2 slot3;
   public final c1.t2 slot4;
   public final ConfigResponse config;
   public final ka.a_2 onRetry;
   public final List extras;
   public final boolean showHeader;
   public final p.z1_2 state;
   public final p.f0_2 modifier;
   public final ka.l_2 onItemClick;
   /**
    * Only 0 is singled out, so 1, 7 or -1 all take the second rendering path.
    */
   public final int kind;

   public BooksScreenContentLambda(List books, BooksViewModel viewModel, List filters, c1.t2 slot1, c1.t2 slot2, c1.t2 slot3, c1.t2 slot4, ConfigResponse config, ka.a_2 onRetry, List extras, boolean showHeader, p.z1_2 state, p.f0_2 modifier, ka.l_2 onItemClick, int kind) {
      this.kind = kind;
      this.books = books;
      this.viewModel = viewModel;
      this.filters = filters;
      this.slot1 = slot1;
      this.slot2 = slot2;
      this.slot3 = slot3;
      this.slot4 = slot4;
      this.config = config;
      this.onRetry = onRetry;
      this.extras = extras;
      this.showHeader = showHeader;
      this.state = state;
      this.modifier = modifier;
      this.onItemClick = onItemClick;
   }

   /**
    * Arguments arrive as scope, composer, changed. A scope of the wrong type for the chosen kind
    * fails with ClassCastException, and a null changed fails on unboxing with NullPointerException
    * before either renderer is called.
    */
   @Override
   public Object b(Object scope, Object composer, Object changed) {
      Object result;
      switch (this.kind) {
         case 0: {
            y.x0_2 listScope = (y.x0_2) scope;
            // The flags are unboxed once here and passed last, after the scope and the composer.
            int flags = (Integer) changed;
            result = BooksScreenKt.renderBooksScreen(
               this.books,
               this.viewModel,
               this.filters,
               this.slot1,
               this.slot2,
               this.slot3,
               this.slot4,
               this.config,
               this.onRetry,
               this.extras,
               this.showHeader,
               this.state,
               this.modifier,
               this.onItemClick,
               listScope,
               (c1.m_2) composer,
               flags
            );
            break;
         }
         default: {
            // Unlike case 0, the scope here must be a y.r_2, even though every other argument is
            // identical.
            y.r_2 lazyScope = (y.r_2) scope;
            int flags = (Integer) changed;
            result = BooksScreenKt.renderBooksScreenRecomposed(
               this.books,
               this.viewModel,
               this.filters,
               this.slot1,
               this.slot2,
               this.slot3,
               this.slot4,
               this.config,
               this.onRetry,
               this.extras,
               this.showHeader,
               this.state,
               this.modifier,
               this.onItemClick,
               lazyScope,
               (c1.m_2) composer,
               flags
            );
            break;
         }
      }

      return result;
   }
}
