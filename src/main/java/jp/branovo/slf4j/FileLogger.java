/*
 * Wraps LoggerFactory so callers get a class-named SLF4J logger from one static method.
 */
package jp.branovo.slf4j;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileLogger {

    /**
     * Private, so no instances can be made.
     */
    private FileLogger() {
    }

    /**
     * ロガー取得
     * ※出力先ファイルはsimplelogger.propertiesで指定する
     *
     * @param clazz ロガー名とするクラス
     * @return ログファイルへ出力するロガー
     */
    public static Logger getLogger(final Class<?> clazz) {
        return LoggerFactory.getLogger(clazz);
    }
}
