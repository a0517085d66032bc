package com.fendedex.core.auth.context;

/**
 * 认证上下文接口。
 */
public interface IAuthContext {
}
