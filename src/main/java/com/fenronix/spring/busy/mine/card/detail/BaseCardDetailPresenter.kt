/*
 * Fixes the presenter base type for card detail screens to CardDetailView.
 */
package com.fenronix.spring.busy.mine.card.detail

import com.fenronix.spring.base.BasePresenter

abstract class BaseCardDetailPresenter : BasePresenter<CardDetailView>()
