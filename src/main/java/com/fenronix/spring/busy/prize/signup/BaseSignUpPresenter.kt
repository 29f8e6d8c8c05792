/*
 * Abstract presenter base tying sign-up presenters to the SignUpView contract.
 */
package com.fenronix.spring.busy.prize.signup

import com.fenronix.spring.base.BasePresenter

abstract class BaseSignUpPresenter: BasePresenter<SignUpView>() {
}
