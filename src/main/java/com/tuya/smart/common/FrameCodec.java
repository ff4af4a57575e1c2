package com.tuya.smart.common;

import com.tuya.smart.android.hardware.intranet.frame.TuyaFrame;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.zip.CRC32;

/**
 * 局域网帧的编解码（整数均为 4 字节大端）
 * 新协议（3.2 起）: 前缀 0x000055AA | 序号 | 类型 | 长度 | 返回码 | 数据 | CRC32 | 后缀 0x0000AA55
 * 旧协议: 同上，但没有 CRC32
 * 长度 = 长度字段之后的字节数；CRC32 校验从前缀到数据的全部字节
 */
public class FrameCodec {
    private static final int PREFIX = 0x000055AA;
    private static final int SUFFIX = 0x0000AA55;
    private static final int HEAD = 16;

    public static ByteBuf encode(TuyaFrame frame) {
        return write(frame, true);
    }

    public static ByteBuf encodeLegacy(TuyaFrame frame) {
        return write(frame, false);
    }

    public static TuyaFrame decode(ByteBuf in) {
        return read(in, true);
    }

    public static TuyaFrame decodeLegacy(ByteBuf in) {
        return read(in, false);
    }

    // 网关的 UDP 广播与新协议的帧格式相同
    public static TuyaFrame decodeBroadcast(ByteBuf in) {
        return read(in, true);
    }

    private static ByteBuf write(TuyaFrame frame, boolean withCrc) {
        byte[] data = frame.getData() == null ? new byte[0] : frame.getData();
        ByteBuf out = Unpooled.buffer(HEAD + 12 + data.length);
        out.writeInt(PREFIX).writeInt(frame.getSeq()).writeInt(frame.getType());
        out.writeInt(4 + data.length + (withCrc ? 8 : 4));
        out.writeInt(frame.getCode()).writeBytes(data);
        if (withCrc) {
            out.writeInt(crc32(out, 0, out.writerIndex()));
        }
        out.writeInt(SUFFIX);
        return out;
    }

    // 格式不对时返回 null
    private static TuyaFrame read(ByteBuf in, boolean withCrc) {
        int start = in.readerIndex();
        int tail = withCrc ? 8 : 4;
        if (in.readableBytes() < HEAD || in.getInt(start) != PREFIX) {
            return null;
        }
        int length = in.getInt(start + 12);
        if (length < 4 + tail || length > in.readableBytes() - HEAD) {
            return null;
        }
        int end = start + HEAD + length;
        if (in.getInt(end - 4) != SUFFIX) {
            return null;
        }
        if (withCrc && in.getInt(end - 8) != crc32(in, start, end - 8 - start)) {
            return null;
        }
        byte[] data = new byte[length - 4 - tail];
        in.getBytes(start + HEAD + 4, data);
        return new TuyaFrame(in.getInt(start + 4), in.getInt(start + 8), in.getInt(start + HEAD), data);
    }

    private static int crc32(ByteBuf buf, int index, int length) {
        byte[] bytes = new byte[length];
        buf.getBytes(index, bytes);
        CRC32 crc = new CRC32();
        crc.update(bytes);
        return (int) crc.getValue();
    }
}
