/*
 * Defines a Binder interface for an update service that reports a version code, an update type and
 * a download string, and can start an update. The nested stub receives a transaction, checks the
 * interface token the caller wrote, calls the matching abstract method, and writes a no-exception
 * header and then the result into the reply parcel. It also registers itself as the local
 * implementation under the descriptor string.
 */
package com.ixtero.gplus;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * AIDL的全称是Android Interface Definition Language，顾名思义，就是Android接口定义语言，用来定义服务端和客户端通信的接口。
 */

public interface IAppUpdate extends IInterface {
    /**
     * 版本号
     */
    int getVersionCode() throws RemoteException;

    /**
     * 更新类型
     */
    int getUpdateType() throws RemoteException;

    /**
     * 下载地址
     */
    String getDownloadUrl() throws RemoteException;

    /**
     * 开始更新
     */
    void startUpdate() throws RemoteException;

    /**
     * Concrete services extend this and supply the four methods. Transaction codes 1 to 4 follow
     * the order in which the methods are declared.
     */
    abstract class AppUpdateStub extends Binder implements IAppUpdate {
        public AppUpdateStub() {
            //绑定一个接口
            this.attachInterface(this, "com.ixtero.gplus.IAppUpdate");
        }

        /**
         * Code 1 replies with the version code, 2 with the update type, 3 with the download
         * string, and 4 with only the no-exception header after starting the update.
         * enforceInterface throws a SecurityException if the caller's token differs. Any other
         * code goes to Binder's default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.ixtero.gplus.IAppUpdate");
                    int versionCode = this.getVersionCode();
                    reply.writeNoException();
                    //写 版本号  getVersionCode()
                    reply.writeInt(versionCode);
                    return true;
                case 2:
                    data.enforceInterface("com.ixtero.gplus.IAppUpdate");
                    int updateType = this.getUpdateType();
                    reply.writeNoException();
                    //写 更新类型     getUpdateType()
                    reply.writeInt(updateType);
                    return true;
                case 3:
                    data.enforceInterface("com.ixtero.gplus.IAppUpdate");
                    String downloadUrl = this.getDownloadUrl();
                    reply.writeNoException();
                    //写下载地址      getDownloadUrl()
                    reply.writeString(downloadUrl);
                    return true;
                case 4:
                    data.enforceInterface("com.ixtero.gplus.IAppUpdate");
                    this.startUpdate();
                    reply.writeNoException();
                    return true;
                // Answers a descriptor query with the same string used in attachInterface and
                // enforceInterface, so all three must stay identical.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.ixtero.gplus.IAppUpdate");
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
