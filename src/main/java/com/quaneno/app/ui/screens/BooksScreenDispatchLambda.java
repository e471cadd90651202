/*
 * Captures the books content inputs and, when b runs, forwards them to a BooksScreenKt function
 * chosen by kind. Kind 0 goes to renderBooksContent, and any other value goes to
 * renderBooksContentHeader. Both targets take the same captured values plus the scope cast to
 * y.p_2, the composer and the unboxed change flags, and the result is returned unchanged.
 */
package com.quaneno.app.ui.screens;

import com.quaneno.app.data.ConfigResponse;

import java.util.List;

public final class BooksScreenDispatchLambda implements ka.q_2 {
   public final ka.l_2 onItemClick;
   public final boolean booksRefreshing;
   public final List items;
   public final p.f0_2 modifier;
   public final ConfigResponse response;
   public final p.z1_2 scrollState;
   public final ka.a_2 refreshAction;
   public final int kind;
   public final List extras;

   /**
    * The parameter order here differs from the call order in b. The targets receive response,
    * refreshAction, items, extras, booksRefreshing, scrollState, modifier, onItemClick, so
    * reordering either list needs care.
    */
   public BooksScreenDispatchLambda(int kind, ConfigResponse response, List items, List extras,
         ka.a_2 refreshAction, ka.l_2 onItemClick, p.f0_2 modifier, p.z1_2 scrollState,
         boolean booksRefreshing) {
      this.kind = kind;
      this.response = response;
      this.refreshAction = refreshAction;
      this.items = items;
      this.extras = extras;
      this.booksRefreshing = booksRefreshing;
      this.scrollState = scrollState;
      this.modifier = modifier;
      this.onItemClick = onItemClick;
   }

   @Override
   public Object b(Object scope, Object composer, Object changed) {
      // Each branch returns directly, and every kind other than 0 reaches the header function.
      switch (this.kind) {
         case 0:
            return BooksScreenKt.renderBooksContent(
                  this.response,
                  this.refreshAction,
                  this.items,
                  this.extras,
                  this.booksRefreshing,
                  this.scrollState,
                  this.modifier,
                  this.onItemClick,
                  (y.p_2)scope,
                  (c1.m_2)composer,
                  (Integer)changed
            );
         default:
            return BooksScreenKt.renderBooksContentHeader(
                  this.response,
                  this.refreshAction,
                  this.items,
                  this.extras,
                  this.booksRefreshing,
                  this.scrollState,
                  this.modifier,
                  this.onItemClick,
                  (y.p_2)scope,
                  (c1.m_2)composer,
                  (Integer)changed
            );
      }
   }
}
