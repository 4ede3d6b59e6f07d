package com.velvara.commons.api.base.controller;

import com.velvara.commons.api.base.vo.BaseVo;
import com.velvara.commons.api.common.ResponseInfo;
import com.velvara.commons.api.common.vo.ListVo;
import com.velvara.commons.api.common.vo.PageVo;
import com.velvara.commons.auth.TokenInfo;
import com.velvara.commons.base.bean.PageBean;
import com.velvara.commons.constants.HotDataConsts;
import com.velvara.commons.context.RequestContextHolder;
import com.velvara.commons.exception.MethodArgumentsIllegalException;
import com.velvara.commons.util.NginxUtils;
import com.velvara.commons.util.ResourceBundleUtil;
import com.velvara.commons.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.validation.ConstraintViolation;
import javax.validation.Validator;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * API controller基类
 *
 */
public class BaseController {

    /**
     * 请求成功状态码
     */
    private static final int SUCCESS = 1000;
    
    @Resource
    private Validator globalValidator;

    @Resource
    protected HttpServletRequest request;

    /**
     * 获取分页数据的响应信息
     *
     * @param t           平台参数
     * @param function    client 获取数据
     * @param supplier    对象生成
     * @param <T>         参数的Class类型
     * @param <Bean>      bean的Class类型
     * @param <U>         vo的Class类型
     * @return 响应信息（封装分页数据）
     */
    protected <T, Bean, U extends BaseVo> ResponseInfo getPageResponse(T t, Function<T, PageBean<Bean>> function, Supplier<U> supplier) {
        return success(getPage(t, function, supplier, null));
    }

    /**
     * 获取分页数据
     *
     * @param t           平台参数
     * @param function    client 获取数据
     * @param supplier    对象生成
     * @param consumer    U的其它信息填充的函数(默认null)
     * @param <T>         参数的Class类型
     * @param <Bean>      bean的Class类型
     * @param <U>         vo的Class类型
     * @return 返回分页数据
     */
    private <T, Bean, U extends BaseVo> PageVo<U> getPage(T t, Function<T, PageBean<Bean>> function, Supplier<U> supplier, BiConsumer<U, Bean> consumer) {
        PageBean<Bean> pager = function.apply(t);
        return getPage(pager, supplier, consumer);
    }

    /**
     * 分页数据转换
     *
     * @param pager    分页数据
     * @param supplier 对象生成
     * @param consumer U的其它信息填充的函数(默认null)
     * @param <Bean>   bean的Class类型
     * @param <U>      vo的Class类型
     * @return 返回分页数据
     */
    private <Bean, U extends BaseVo> PageVo<U> getPage(PageBean<Bean> pager, Supplier<U> supplier, BiConsumer<U, Bean> consumer) {
        PageVo<U> page = new PageVo<>(pager.getTotalCount());
        List<Bean> pageData = pager.getPageData();
        if (CollectionUtils.isNotEmpty(pageData)) {
            page.setPageData(pageData.stream()
                    .map(t -> objToVO(t, supplier, consumer))
                    .collect(Collectors.toList()));
        } else {
            page.setPageData(new ArrayList<>(0));
        }
        return page;
    }

    /**
     * 获取数据列表的响应信息
     *
     * @param t        平台参数
     * @param function client取数据
     * @param supplier 对象生成
     * @param <T>      参数的Class类型
     * @param <Bean>   bean的Class类型
     * @param <U>      vo的Class类型
     * @return 响应信息（封装列表数据）
     */
    protected <T, Bean, U extends BaseVo> ResponseInfo getAllResponse(T t, Function<T, List<Bean>> function, Supplier<U> supplier) {
        return success(getAll(t, function, supplier, null));
    }

    /**
     * 获取数据列表的响应信息
     *
     * @param beans    bean的数据
     * @param supplier 对象生成
     * @param <Bean>   bean的Class类型
     * @param <U>      vo的Class类型
     * @return 响应信息（封装列表数据）
     */
    protected <Bean, U extends BaseVo> ResponseInfo getAllResponse(List<Bean> beans, Supplier<U> supplier) {
        return success(getAll(beans, supplier, null));
    }

    /**
     * 获取数据列表
     *
     * @param t        平台参数
     * @param function client取数据
     * @param supplier 对象生成
     * @param consumer U的其它信息填充的函数(默认null)
     * @param <T>      参数的Class类型
     * @param <Bean>   bean的Class类型
     * @param <U>      vo的Class类型
     * @return 返回列表数据
     */
    private <T, Bean, U extends BaseVo> ListVo<U> getAll(T t, Function<T, List<Bean>> function, Supplier<U> supplier, BiConsumer<U, Bean> consumer) {
        List<Bean> list = function.apply(t);
        return getAll(list, supplier, consumer);
    }

    /**
     * 数据转换
     *
     * @param beans    bean的数据
     * @param supplier 对象生成
     * @param consumer U的其它信息填充的函数(默认null)
     * @param <Bean>   bean的Class类型
     * @param <U>      vo的Class类型
     * @return 返回列表数据
     */
    private <Bean, U extends BaseVo> ListVo<U> getAll(List<Bean> beans, Supplier<U> supplier, BiConsumer<U, Bean> consumer) {
        ListVo<U> listVo = new ListVo<U>();
        if (CollectionUtils.isNotEmpty(beans)) {
            listVo.setResults(beans.stream()
                    .map(t -> objToVO(t, supplier, consumer))
                    .collect(Collectors.toList()));
        } else {
            listVo.setResults(new ArrayList<>(0));
        }
        return listVo;
    }

    /**
     * 对象转换
     *
     * @param e        bean的数据
     * @param supplier VO生成
     * @param consumer U的其它信息填充的函数(默认null)
     * @param <E>      bean的Class类型
     * @param <U>      vo的Class类型
     * @return 返回列vo数据对象
     */
    private <E, U extends BaseVo> U objToVO(E e, Supplier<U> supplier, BiConsumer<U, E> consumer) {
        U u = (U) supplier.get().convertObjToVO(e);
        if (consumer != null) {
            consumer.accept(u, e);
        }
        return u;
    }

    /**
     * 获取当前用户id
     *
     * @return 当前用户id
     */
    protected Long getCurrentUserId() {
        return getTokenInfo().getUserId();
    }

    /**
     * 获取TokenId
     *
     * @return TokenId的值
     */
    protected String getToken() {
        TokenInfo tokenInfo = getTokenInfo();
        return tokenInfo == null ? null : tokenInfo.getToken();
    }

    /**
     * 获取tokenInfo
     *
     * @return tokenInfo
     */
    protected TokenInfo getTokenInfo() {
        return RequestContextHolder.getRequestContext().getTokenInfo();
    }

    /**
     * 对象校验
     *
     * @param object 校验对象
     * @param groups 校验分组
     * @param <T>    校验对象类型
     * @throws MethodArgumentsIllegalException 校验不通过时抛出该异常
     */
    protected <T> void validate(T object, Class<?>... groups) {
        Set<ConstraintViolation<T>> set = globalValidator.validate(object, groups);
        if (!set.isEmpty()) {
            ConstraintViolation<?> t = set.iterator().next();
            throw new MethodArgumentsIllegalException(ResourceBundleUtil.argumentsValidationMessageFormat(t.getMessage(), getLocale(), t.getPropertyPath().toString()));
        }
    }

    /**
     * 成功请求 已数据为空
     *
     * @return 响应信息
     */
    protected ResponseInfo success() {
        return success(null);
    }

    /**
     * 成功请求（自定义响应数据）
     *
     * @param object 自定义响应数据
     * @return 响应信息
     */
    protected ResponseInfo success(Object object) {
        return build(SUCCESS, "Success", object);
    }

    /**
     * 成功请求（自定义响应数据，并能通过传递函数修改数据）
     *
     * @param t        自定义响应数据
     * @param consumer 对数据的修改函数
     * @param <T>      响应数据类型
     * @return 响应信息
     */
    protected <T> ResponseInfo success(T t, Consumer<T> consumer) {
        consumer.accept(t);
        return success(t);
    }

    /**
     * @param t        自定义响应数据
     * @param function 转换函数
     * @param <T>      T的类型
     * @param <Bean>   响应数据的类型
     * @return 响应信息
     */
    protected <T, Bean> ResponseInfo success(T t, Function<T, Bean> function) {
        return success(function.apply(t));
    }

    /**
     * 成功请求（自定义响应数据，并能通过传递函数转换数据）
     *
     * @param t        自定义响应数据
     * @param function 对数据的转换函数
     * @param supplier VO的对象生成
     * @param <T>      原始类型
     * @param <Bean>   bean的数据类型
     * @param <U>      vo的Class类型
     * @return 响应信息
     */
    protected <T, Bean, U extends BaseVo> ResponseInfo success(T t, Function<T, Bean> function, Supplier<U> supplier) {
        return success(objToVO(function.apply(t), supplier, null));
    }


    /**
     * 构建响应信息结构体
     *
     * @param code 状态码
     * @param desc 描述内容
     * @param data 响应数据
     * @return 响应信息
     */
    protected ResponseInfo build(int code, String desc, Object data) {
        ResponseInfo responseInfo = new ResponseInfo();
        responseInfo.setCode(code);
        responseInfo.setData(data);
        responseInfo.setDesc(desc);
        return responseInfo;
    }

    /**
     * @return 获取当前请求的多语言信息
     */
    protected Locale getLocale() {
        Locale locale = request.getLocale();
        return locale == null || StringUtils.isBlank(locale.getLanguage()) ? Locale.getDefault() : locale;
    }

    /**
     * 获得locale
     *
     * @param locale locale字符串
     * @return Locale
     */
    protected Locale getLocale(String locale) {
        if (StringUtil.isEmpty(locale)) {
            return Locale.getDefault();
        }
        Locale[] locales = Locale.getAvailableLocales();
        for (Locale l : locales) {
            if (l.toString().equalsIgnoreCase(locale)) {
                return l;
            }
        }
        return Locale.getDefault();
    }
    
    /**
     * 根据请求映射的IP和WEB服务端口拼装访问地址
     * @return String
     */
    public String exportGenerateRequestUrl() {
        return "http://" + NginxUtils.getMappingIp(request) + ":" + HotDataConsts.WEB_SERVER_PORT +"/";
    }
    
    /**
     *	获取服务访问地址
     * @return String
     */
    public String generateRequestUrl() {
        StringBuilder requestUrl = new StringBuilder(NginxUtils.getUrlWithScheme(request));
        requestUrl.append("/");
        return requestUrl.toString();
    }
    /**
     *	设备时区
     * @return String
     */
    public String getTimeZone() {
    	if (null == request) {
    		return "";
    	}
        String timeZone = request.getHeader("Time-Zone");
        return (null == timeZone || timeZone.isEmpty()) ? (String) request.getAttribute("Time-Zone") : timeZone;
    }

}
