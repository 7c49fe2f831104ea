/*
 * Tests the bank card check of the real-name flow. submit() taps the submit button and waits for
 * the expected toast, and tests call it in order so each refusal is seen before the next input is
 * entered. Setting WbCloudOcrSDK.nextResult before a scan decides which card number the scan fills
 * in.
 */
package com.sytalix.axd.tabmine.IdentityAuthentication

import com.sytalix.axd.support.Server
import com.tencent.cloud.huiyansdkocr.WbCloudOcrSDK
import com.tencent.cloud.huiyansdkocr.net.resultmodel.EXBankCardResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BankIdentityAuthenticationActivityTest {

    @Before
    fun setUp() {
        Server.reset()
        Server.signIn()
    }

    private fun open() = Robolectric.buildActivity(BankIdentityAuthenticationActivity::class.java).setup().get()

    private fun submit(b: BankIdentityAuthenticationActivity, toast: String) {
        // Waiting for one exact toast rather than any toast keeps a toast from an earlier submit
        // from satisfying this one.
        b.mBinding.btnSubmit.performClick()
        Server.await { ShadowToast.getTextOfLatestToast() == toast }
    }

    @Test
    fun aScannedCardOfTheUserPassesTheCheck() {
        val b = open()
        WbCloudOcrSDK.nextResult = EXBankCardResult().apply { bankcardNo = "6222020200112233445" }
        b.mBinding.btnScan.performClick()
        Server.await { b.mBinding.etBankCard.text.toString() == "6222020200112233445" }
        // The mobile field is prefilled with the signed-in user's number without any input.
        assertEquals("13800000001", b.mBinding.etMobile.text.toString())
        submit(b, "银行卡认证成功")
        assert(b.isFinishing)
        // Only a successful check writes a row to creditCardAuths, whose first row holds the
        // submitted card.
        assertEquals("6222020200112233445", Server.server.table("creditCardAuths").getJSONObject(0)["bankCard"])
    }

    @Test
    fun anEmptyOrAnotherPersonsCardIsRefused() {
        val b = open()
        // The refusals come in this order: an empty number, a card that does not match the
        // real-name record, then a malformed number; none of them closes the screen or stores a
        // row.
        submit(b, "请输入银行卡号")
        b.mBinding.etBankCard.setText("6217000010012345678")
        submit(b, "银行卡信息与实名信息不一致")
        b.mBinding.etBankCard.setText("6200000000000000000")
        submit(b, "银行卡号有误")
        assertFalse(b.isFinishing)
        assertEquals(0, Server.server.table("creditCardAuths").size)
    }
}
