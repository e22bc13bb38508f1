-- The recipe database that the stand-in serves: mien and nhom hold the category's position in the grid.
CREATE TABLE monan (ID INTEGER PRIMARY KEY, ten TEXT, anh TEXT, nguyenlieu TEXT, cachnau TEXT, nhom TEXT, tim TEXT, mien TEXT);
INSERT INTO monan VALUES
(1, 'Bún chả', 'bun_cha.png', 'Bún, thịt ba chỉ, nước mắm', 'Nướng thịt trên than, ăn với bún và nước chấm.', '10', 'bun cha', '0'),
(2, 'Chả cá Lã Vọng', 'cha_ca.png', 'Cá lăng, nghệ, thì là', 'Ướp cá với nghệ, chiên vàng rồi đảo với thì là.', '6', 'cha ca la vong', '0'),
(3, 'Bánh bèo', 'banh_beo.png', 'Bột gạo, tôm khô, mỡ hành', 'Hấp bột trong chén nhỏ, rắc tôm và mỡ hành.', '3', 'banh beo', '1'),
(4, 'Cá kho tộ', 'ca_kho.png', 'Cá basa, nước màu, tiêu', 'Kho cá trong nồi đất đến khi nước sánh lại.', '9', 'ca kho to', '2'),
(5, 'Thịt kho trứng', 'thit_kho.png', 'Thịt ba chỉ, trứng vịt, nước dừa', 'Kho thịt với nước dừa, cho trứng vào khi thịt mềm.', '9', 'thit kho trung', '2'),
(6, 'Canh chua cá lóc', 'canh_chua.png', 'Cá lóc, me, dứa, giá', 'Nấu nước me, cho cá và rau vào, nêm chua ngọt.', '7', 'canh chua ca loc', '2');
