/*
 * Compresses a string with LZ4 and frames it for upload. The UTF-8 bytes are compressed with the
 * fastest LZ4 implementation available and trimmed to the bytes actually produced. The topic
 * bytes, the group ID, the original length and the compressed length are then added after them.
 * CollectDataUtils gets the shared instance through getInstance and calls compress once per
 * upload.
 */
package http.ankang.com.buriedpoint.compress;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import http.ankang.com.buriedpoint.utils.ByteUtils;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

import net.jpountz.lz4.LZ4Compressor;
import net.jpountz.lz4.LZ4Factory;

/**
 *  数据压缩工具
 */
public class CompressUtils {

    private static CompressUtils instance;

    private CompressUtils(){

    }

    public static CompressUtils getInstance(){
        if(instance == null){
            synchronized (CompressUtils.class){
                if(instance == null){
                    instance = new CompressUtils();
                }
            }
        }
        return instance;
    }

    /**
     *  压缩数据
     * @param content 待压缩的字符串
     * @param topic 主题
     * @param groupId 分组编号
     * @return 拼接后的数据包，content为空时返回null
     */
    public byte[] compress(String content, @Nullable String topic, int groupId){
        byte[] compress = null;
        if(!TextUtils.isEmpty(content)){
            LZ4Factory factory = LZ4Factory.fastestInstance();
            try {
                // Lengths here are counted in bytes, not characters: "埋点" is 2 chars but 6 UTF-8
                // bytes, so decompressedLength would be 6.
                byte[] data = content.getBytes("UTF-8");
                final int decompressedLength = data.length;
                ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
                LZ4Compressor compressor = factory.fastCompressor();
                // The buffer is sized for the worst case, which can exceed the input length.
                // compressedLength is how much of that buffer compress actually filled, and only
                // that prefix is kept by the three-argument readBytes below.
                int maxCompressedLength = compressor.maxCompressedLength(decompressedLength);
                byte[] compressed = new byte[maxCompressedLength];
                int compressedLength  = compressor.compress(data, 0, decompressedLength, compressed, 0, maxCompressedLength);
                byte[] topicBytes = topic.getBytes("UTF-8");
                int topicType = topicBytes.length;
                byte[] groupIdBytes = ByteUtils.writeInt(groupId);
                // Going by the values, compressedByte carries the original byte count and
                // dataLengthByte carries the compressed byte count, whatever their names suggest.
                byte[] compressedByte = ByteUtils.writeInt(decompressedLength);
                byte[] dataLengthByte = ByteUtils.writeInt(compressedLength);
                byte[] realData = ByteUtils.readBytes(compressed, 0, compressedLength);

                // 相当于一个数据包的拼接 realData + topicBytes + groupIdBytes(分组，表示这个包属于哪组数据) + compressedByte(原始数据长度) + dataLengthByte(压缩后数据长度)
                realData = ByteUtils.readBytes(realData, topicBytes);
                realData = ByteUtils.readBytes(realData, groupIdBytes);
                realData = ByteUtils.readBytes(realData, compressedByte);
                compress = ByteUtils.readBytes(realData, dataLengthByte);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Stays null both for empty content and when getBytes throws, because the catch only
        // prints the exception.
        return compress;
    }

}
