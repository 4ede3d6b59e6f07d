/*
 * Covers two things. First, BaseController.validate runs Bean Validation on a paging Xo and throws
 * MethodArgumentsIllegalException with an English message naming the bad field. Second, a
 * per-thread RequestContext supplies Base and BaseController with locale, a sequence header and
 * token data. The context lives in a ThreadLocal, so clearContext nulls it after each test;
 * otherwise it could leak into later tests on the same thread.
 */
package com.velvara.commons.api.base.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.velvara.commons.api.base.xo.AbstractBasePageXo;
import com.velvara.commons.auth.TokenInfo;
import com.velvara.commons.base.Base;
import com.velvara.commons.base.bean.BasePageBean;
import com.velvara.commons.context.RequestContext;
import com.velvara.commons.context.RequestContextHolder;
import com.velvara.commons.exception.MethodArgumentsIllegalException;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Validation;
import javax.validation.Validator;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * Request validation with i18n messages, and the per-request context.
 */
class ValidateAndContextTest {

    public static class PageXo extends AbstractBasePageXo<BasePageBean> {
        /**
         * Returns null because ordering plays no part in validation.
         */
        @Override
        protected String getOrderName() { return null; }
    }

    public static class XoController extends BaseController {
        /**
         * Exposes the protected validate method to the tests.
         */
        void check(Object xo) { validate(xo); }
    }

    @AfterEach
    void clearContext() {
        RequestContextHolder.setRequestContext(null);
    }

    /**
     * Builds a small Spring context that registers a Validator, the mock request and the
     * controller, so the controller obtains both from the container. The request's preferred
     * locale selects the message language.
     */
    private static XoController controller(MockHttpServletRequest request) {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.registerBean(Validator.class, () -> Validation.buildDefaultValidatorFactory().getValidator());
        context.registerBean(HttpServletRequest.class, () -> request);
        context.registerBean(XoController.class);
        context.refresh();
        return context.getBean(XoController.class);
    }

    private static PageXo xo(String page, String pageSize, String orderDirection) {
        PageXo xo = new PageXo();
        xo.setPage(page);
        xo.setPageSize(pageSize);
        xo.setOrderDirection(orderDirection);
        return xo;
    }

    private static String message(XoController controller, PageXo xo) {
        // Returns the exception's message; the test fails if validation throws nothing.
        return assertThrows(MethodArgumentsIllegalException.class, () -> controller.check(xo)).getMessage();
    }

    @Test
    void validateReportsTheFieldWithItsMessage() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addPreferredLocale(Locale.ENGLISH);
        XoController controller = controller(request);
        // An empty page fails the not-empty check, and the message names the field "page".
        assertEquals("page can not be empty.", message(controller, xo("", "10", null)));
        assertEquals("pageSize must be an integer within the allowed range.", message(controller, xo("1", "ten", null)));
        // Both "ten" and "0" fail the pageSize range check, so 0 lies outside the allowed range.
        assertEquals("pageSize must be an integer within the allowed range.", message(controller, xo("1", "0", null)));
        // Direction "2" is out of range, while the final call shows page "1", size "10" and
        // direction "0" pass without throwing.
        assertEquals("orderDirection must be an integer within the allowed range.", message(controller, xo("1", "10", "2")));
        controller.check(xo("1", "10", "0"));
    }

    @Test
    void contextGivesLocaleSequenceAndToken() {
        Base base = new Base() { };
        XoController controller = new XoController();
        // With no context bound, Base falls back to the JVM default locale and an empty sequence.
        assertEquals(Locale.getDefault(), base.currentLocale());
        assertEquals("", base.currentSequence());

        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addHeader("X-Subject-Sequence", "seq-7");
        TokenInfo tokenInfo = new TokenInfo();
        tokenInfo.setToken("tk");
        tokenInfo.setUserId(42L);
        RequestContext context = new RequestContext();
        context.setLocale(Locale.FRENCH);
        context.setRequest(request);
        context.setTokenInfo(tokenInfo);
        // Once the context is bound, the locale comes from it, the sequence from the request's
        // X-Subject-Sequence header, and token values from the TokenInfo.
        RequestContextHolder.setRequestContext(context);

        assertEquals(Locale.FRENCH, base.currentLocale());
        assertEquals("seq-7", base.currentSequence());
        assertEquals("tk", controller.getToken());
        // The user id 42 was set as a long and is read back as a Long.
        assertEquals(Long.valueOf(42), controller.getCurrentUserId());
        assertEquals(tokenInfo, controller.getTokenInfo());
    }
}
